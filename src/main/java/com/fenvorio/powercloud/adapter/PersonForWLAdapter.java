/*
 * Lists people with a tick on the selected one, followed by one footer row that shows the paging
 * load state. The selection is kept as a person id rather than a position, so it is found again
 * after the list is redrawn. A tap stores the new id, redraws the list and then reports the
 * position to an OnPersonSelectListener. setLoadState changes the footer text and refreshes every
 * row.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.ui.activity.SelectPersonForWLActivity;

import java.util.List;

public class PersonForWLAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<SelectPersonForWLActivity.PersonItem> persons;
    /**
     * Compared with each person's id on bind; the constructor's bills argument gives the starting
     * value.
     */
    private String selectedId = "";

    /**
     * Holds one of the four state constants below; stateLoadFail exists only in this adapter's
     * footer.
     */
    private int loadState = 0;
    private final int viewTypePerson = 0;
    private final int viewTypeFooter = 1;

    private final int stateLoading = 0;   /*正在加载*/
    private final int stateLoadComplete = 1;   /*加载完成*/
    private final int stateNoMore = 2;   /*已经没有更多*/
    private final int stateLoadFail = 3;

    private OnPersonSelectListener listener;

    public PersonForWLAdapter(Context context, List<SelectPersonForWLActivity.PersonItem> items, String bills){
        mContext = context;
        persons = items;
        selectedId = bills;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns viewTypePerson or viewTypeFooter, so one of the two
        // branches always assigns the holder.
        RecyclerView.ViewHolder holder = null;
        if(viewType == viewTypePerson) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_person_for_wl, parent, false);
            holder = new PersonViewHolder(view);
        }else if(viewType == viewTypeFooter){
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof PersonViewHolder){
            PersonViewHolder viewHolder = (PersonViewHolder) holder;
            viewHolder.personNameTextView.setText(persons.get(position).getName());
            // A count of 0 shows the free text; any other count is put into the busy format
            // string, so 2 shows that string with 2 in it.
            if(persons.get(position).getNo() == 0){
                viewHolder.statusTextView.setText(mContext.getString(R.string.label_person_for_wl_free_text));
            }else{
                String format = mContext.getString(R.string.label_person_for_wl_busy_text);
                String status = String.format(format, persons.get(position).getNo());
                viewHolder.statusTextView.setText(status);
            }
            // The tick is shown or hidden on every bind, so a recycled holder never carries over a
            // tick from another person.
            if(selectedId.equals(persons.get(position).getId())){
                viewHolder.tickImageView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tickImageView.setVisibility(View.GONE);
            }
            viewHolder.personLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is stored before the refresh so the rebind moves the tick to this
                    // row, and the listener is told last; setListener must have been called first.
                    selectedId = persons.get(position).getId();
                    notifyDataSetChanged();
                    listener.onPersonSelected(position);
                }
            });
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // A state outside the four constants leaves the footer text unchanged.
            switch (loadState) {
                case stateLoading:
                    viewHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case stateLoadComplete:
                    viewHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case stateNoMore:
                    viewHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
                case stateLoadFail:
                    viewHolder.footerTextView.setText(R.string.label_get_data_fail_text);
            }
        }
    }

    public void setLoadState(int state){
        loadState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows the footer alone.
        return persons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 2 people the count is 3 and position 2 is the
        // footer.
        if(position+1 == getItemCount())return viewTypeFooter;
        else return viewTypePerson;
    }

    public void setListener(OnPersonSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPersonSelectListener{
        void onPersonSelected(int position);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder{

        LinearLayout personLayout;
        TextView personNameTextView;
        TextView statusTextView;
        ImageView tickImageView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            personLayout = (LinearLayout) itemView.findViewById(R.id.person_layout);
            personNameTextView = (TextView) itemView.findViewById(R.id.person_textview);
            statusTextView = (TextView) itemView.findViewById(R.id.status_textview);
            tickImageView = (ImageView) itemView.findViewById(R.id.tick_imageview);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        TextView footerTextView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerTextView = (TextView) itemView.findViewById(R.id.footer_textview);
        }
    }
}
