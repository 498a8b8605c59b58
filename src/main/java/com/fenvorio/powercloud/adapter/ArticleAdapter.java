package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvorio.powercloud.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 日报内容适配器
 * One group per section title, each holding one child: the section's text, shown in an EditText.
 * The titles are drawn by GroupItemDecoration; typing updates the child and tells the listener.
 */
public class ArticleAdapter extends GroupRecyclerAdapter<String, String> {

    private boolean editable;
    private OnContentChangeListener onContentChangeListener;

    public ArticleAdapter(Context context, List<String> titles, Map<String, String> notes) {
        super(context);
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (String title : titles) {
            List<String> children = new ArrayList<>();
            children.add(notes.get(title) == null ? "" : notes.get(title));
            groups.put(title, children);
        }
        resetGroups(groups, titles);
    }

    /**
     * 是否可编辑
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setOnContentChangeListener(OnContentChangeListener onContentChangeListener) {
        this.onContentChangeListener = onContentChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_article, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
        int group = 0;
        int child = position;
        while (child >= getChildCount(group)) {
            child -= getChildCount(group);
            group++;
        }
        // The watcher ignores the text set here; it only follows what the user types.
        articleHolder.title = null;
        articleHolder.contentET.setText(mGroups.get(getGroup(group)).get(child));
        articleHolder.contentET.setHint(getGroup(group));
        articleHolder.contentET.setEnabled(editable);
        articleHolder.title = getGroup(group);
        articleHolder.child = child;
    }

    /**
     * 内容变化监听
     */
    public interface OnContentChangeListener {
        void onContentChanged(String title, String note);
    }

    private class ArticleViewHolder extends RecyclerView.ViewHolder {
        private EditText contentET;
        private String title;
        private int child;

        ArticleViewHolder(View itemView) {
            super(itemView);
            contentET = itemView.findViewById(R.id.article_content_edittext);
            contentET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (title == null) {
                        return;
                    }
                    mGroups.get(title).set(child, s.toString());
                    if (onContentChangeListener != null) {
                        onContentChangeListener.onContentChanged(title, s.toString());
                    }
                }
            });
        }
    }
}
