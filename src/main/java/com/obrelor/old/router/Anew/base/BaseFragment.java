/*
 * Base for fragment pages. onAttach takes the application, host activity and request service from
 * NetWorkUtils, and then onCreateView builds the root view in one of two ways: from the layout id,
 * bound with ButterKnife, or by inflating the view binding named by the type argument. The root
 * view swallows every touch that reaches it. onDestroyView unbinds ButterKnife and unsubscribes
 * the RxJava subscribers a page has added to subscribers.
 */
package com.obrelor.old.router.Anew.base;
import com.obrelor.router.network.net.NetWorkUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrelor.router.network.net.socket.IRequestService;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import rx.Subscriber;

/**
 * @Desc: all the Fragments should extend me
 *
 * A page either names its layout (getLayoutID, its fields bound with ButterKnife) or gives its view
 * binding class as the type argument (mBinding, inflated from it).
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements View.OnTouchListener {

    /**
     * The layout is inflated in onCreateView and bound with ButterKnife; 0 for a page with a view
     * binding.
     */
    public int getLayoutID() {
        return 0;
    }

    protected VB mBinding;

    /**
     * Root view built in onCreateView and returned by getFragmentView; it is null until the view
     * has been created.
     */
    View v;
    /**
     * Android日志输出的标签
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected Application mApp;
    private Unbinder bind;
    public FragmentActivity mContext;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mApp = NetWorkUtils.getInstence().getMain();
        mContext = this.getActivity();
        mRequestService = NetWorkUtils.getInstence().getmRequestManager();
        context = activity;
    }

    protected IRequestService mRequestService;
    protected Context context;
    /**
     * Pages add their subscriptions here; onDestroyView unsubscribes each one still active and
     * skips null entries.
     */
    public ArrayList<Subscriber> subscribers = new ArrayList<Subscriber>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A nonzero layout id wins and sets bind. Otherwise mBinding is set and bind stays null,
        // which onDestroyView allows for.
        if (getLayoutID() != 0) {
            v = inflater.inflate(getLayoutID(), container, false);
            bind = ButterKnife.bind(this, v);
        } else {
            mBinding = inflateBinding(inflater, container);
            v = mBinding.getRoot();
        }
        v.setOnTouchListener(this);
        return v;
    }


    /** The binding named by the first type argument of the page's class. */
    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Reads the type argument of the direct superclass, so the page must extend
        // BaseFragment<SomeBinding> itself. For class PageFragment extends
        // BaseFragment<PageBinding>, this calls the static PageBinding.inflate(inflater,
        // container, false). If the direct superclass is not parameterized, the cast fails; if the
        // class has no such inflate method, the lookup fails. Both cases end in
        // IllegalStateException.
        Type type = getClass().getGenericSuperclass();
        try {
            Class<?> vbClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            Method inflate = vbClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (VB) inflate.invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException(getClass().getName() + " gives neither a layout nor a view binding", e);
        }
    }

    protected View getFragmentView() {
        return v;
    }

    @Override
    public void onDestroyView() {
        if (bind != null) bind.unbind();
        super.onDestroyView();
        for (Subscriber subscriber : subscribers) {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes touches that reach the root, such as taps on empty parts of the
        // page, so they are not passed on to views underneath.
        return true;
    }
}
