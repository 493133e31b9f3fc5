/*
 * Shows a bottom-anchored multi-select list whose items are loaded and saved through a Repository.
 * onViewCreated binds the listeners, starts a spinner and calls load. handleResult then fills the
 * SelectListAdapter and the title, or, on failure or empty data, calls reload and closes. Tapping
 * a row passes that item to save and redraws the list. Confirm gathers every item whose isSelect
 * is true, passes them to saveAll, then closes.
 */
package com.solnorix.plugin.admin.commons.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.admin.commons.callback.Result;
import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.admin.commons.click.DebouncedClickListener;
import com.solnorix.admin.commons.click.DebouncedItemClickListener;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.adapter.SelectListAdapter;
import com.solnorix.plugin.admin.commons.bean.ItemListResult;
import com.solnorix.plugin.admin.commons.bean.SelectableItem;
import com.solnorix.plugin.admin.commons.callback.Repository;
import com.solnorix.plugin.admin.commons.widget.WrapHeightListView;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选对话框
 */

@SuppressLint("ValidFragment")
public class MultiSelectDialogFragment<T extends SelectableItem> extends DialogFragment {


    //空白部分
    private View spaceView;

    //Loading
    private ImageView loadingView;

    //标题
    private TextView titleView;

    //取消按钮
    private ImageView cancelView;

    //列表
    private WrapHeightListView listView;

    //列表适配器
    private SelectListAdapter<T> listAdapter;

    //点击回调
    private Repository<T> selectCallback;

    //确定按钮
    private Button confirmButton;

    /**
     * Used by the system when it recreates the fragment. The callback is lost then, so the dialog
     * closes in onStart.
     */
    public MultiSelectDialogFragment() {
    }

    /**
     * Takes the repository that loads, saves and reloads the items; setSelectCallback makes the
     * dialog non-cancelable until onCreateView changes it.
     */
    @SuppressLint("ValidFragment")
    public MultiSelectDialogFragment(Repository<T> selectCallback) {
        setSelectCallback(selectCallback);
    }

    /**
     * 设置选项点击回调
     */
    private void setSelectCallback(Repository<T> selectCallback) {
        setCancelable(false);
        this.selectCallback = selectCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists from here on, so a recreated fragment without its callback closes here.
        if (selectCallback == null) {
            dismiss();
            return;
        }
        // The window fills the screen, sits at the bottom and has a transparent background, so the
        // layout's own blank view covers the area above the list.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.LayoutIds.layout_multi_list_select_fragment, container, false);
        spaceView = view.findViewById(ResourceIds.ViewIds.view_space);
        loadingView = (ImageView) view.findViewById(ResourceIds.ViewIds.iv_loading);
        titleView = (TextView) view.findViewById(ResourceIds.ViewIds.tv_title);
        listView = (WrapHeightListView) view.findViewById(ResourceIds.ViewIds.lv_list);
        cancelView = (ImageView) view.findViewById(ResourceIds.ViewIds.iv_cancel);
        confirmButton = (Button) view.findViewById(ResourceIds.ViewIds.btn_confirm);
        // Called while the view is being built, before it becomes the dialog content, which
        // requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Overrides the setCancelable(false) from setSelectCallback, so Back and taps on the blank
        // view close the dialog.
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated without its callback: nothing to load, and onStart closes the dialog.
        if (selectCallback == null) {
            return;
        }
        //初始化listview
        listView.setAdapter(listAdapter = new SelectListAdapter<T>(getActivity()));
        //初始化点击回调
        bindListeners();
        //显示加载Loading
        showLoading();
        //加载数据
        selectCallback.load(new ResultCallback<ItemListResult<T>>() {

            // Every load result, success or failure, goes through handleResult.
            @Override
            public void onResult(Result<ItemListResult<T>> result) {
                handleResult(result);
            }

        });
    }

    /**
     * 初始化点击回调
     */
    private void bindListeners() {
        // Closes only while cancelable, which onCreateView has set to true.
        spaceView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (isCancelable()) {
                    dismiss();
                }
            }

        });
        listView.setOnItemClickListener(new DebouncedItemClickListener() {

            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击选中
                T item = (T) listAdapter.getItem((int) id);
                // The row id cast to int is used as the index into the adapter. The save result is
                // not read and the list is only redrawn, so a changed selection shows only if it
                // is on the item objects the adapter already holds.
                selectCallback.save(item, new ResultCallback<ItemListResult<T>>() {

                    @Override
                    public void onResult(Result<ItemListResult<T>> result) {
                        listAdapter.notifyDataSetChanged();
                    }

                });

            }
        });
        cancelView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                dismiss();
            }

        });
        confirmButton.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                // Example: items A (selected), B and C (selected) give [A, C] in adapter order;
                // with nothing selected, saveAll gets an empty list.
                List<T> selectedItems = new ArrayList<>();
                for (T item : listAdapter.getItems()) {
                    if (item.isSelect()) {
                        selectedItems.add(item);
                    }
                }
                // The chosen set leaves the dialog only here; closing any other way does not call
                // saveAll.
                selectCallback.saveAll(selectedItems);
                dismiss();
            }

        });
    }


    /**
     * 显示等待动画
     */
    private void showLoading() {
        // INVISIBLE rather than GONE keeps the list's space while the spinner shows.
        listView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // One full turn about the icon's centre every 500 ms, at constant speed, repeated until
        // hideLoading clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setFillAfter(true);
        loadingView.setAnimation(rotateAnimation);
    }

    /**
     * 隐藏等待动画
     */
    private void hideLoading() {
        listView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
    }

    /**
     * Any exception from super.dismiss is printed and dropped, so a close attempted after the
     * fragment's state was saved does not crash the click or result handler.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理返回请求结果
     *
     * @param result the request result
     */
    private void handleResult(Result<ItemListResult<T>> result) {
        // Checked before any view is touched, so a result that arrives after the fragment was
        // removed is ignored.
        if (!isAdded()) {
            return;
        }
        hideLoading();
        // A failure asks the repository to reload before closing; empty data below is handled the
        // same way.
        if (result == null || !result.success) {
            selectCallback.reload();
            dismiss();
            return;
        }

        ItemListResult<T> resultData = result.data;

        if (resultData == null || CollectionUtils.isEmpty(resultData.items)) {
            //获取数据为空则关闭对话框
            selectCallback.reload();
            dismiss();
            return;
        }
        //刷新数据及其他控件内容
        listAdapter.setItems(resultData.items);
        // Only items and title are used here; parentItem and canConfirm from the result are
        // ignored in this dialog.
        titleView.setText(resultData.title);
    }


}
