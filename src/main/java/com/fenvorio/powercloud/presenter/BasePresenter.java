package com.fenvorio.powercloud.presenter;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 业务接口基类
 */
public class BasePresenter <V>{

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that creates the
     * presenter. Presenters must therefore be built on a thread with a Looper, and every
     * handleNetMessage call runs on that thread.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the view is gone is dropped.
            if (isViewAttached()) {
                handleNetMessage(msg);
            }
        }
    };


    public Handler getHandler() {
        return mHandler;
    }

    /**
     * The default does nothing; each subclass overrides it and calls super first.
     */
    public  void handleNetMessage(Message message){
    }

    private WeakReference<V> viewRef;
    /**
     * Set or attach the view to this presenter
     */
    public void attachView( V view) {
        // The view is held weakly so the presenter does not keep it alive. getView returns null
        // before attachView and after the view is collected.
        viewRef = new WeakReference<V>(view);
    }

    /**
     * @return the attached view, or null if none is attached.
     */
    public V getView() {
        return isViewAttached() ? viewRef.get() : null;
    }

    /**
     * @return whether the View is attached to the Presenter.
     */
    private boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

}
