/*
 * Shows a bottom dialog for moving through a tree of choices one level at a time, driven by a
 * ConfirmListener. Each level arrives as an ItemListResult in handleResult. handleResult fills a
 * single-column grid, sets the title, shows Return only when the level has a parentItem, shows
 * Confirm only when canConfirm is set, and stores parentItem as selectedItem. Tapping an entry
 * asks onConfirmWithCallback for the next level, Return asks onReturn for the level above
 * selectedItem, and Confirm hands selectedItem to onConfirm. The answered flag lets the explicit
 * paths reply once, while onDismiss sends onCancel for any other close.
 */
package com.solnorix.plugin.admin.commons.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.callback.Result;
import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.admin.commons.click.DebouncedClickListener;
import com.solnorix.admin.commons.click.DebouncedItemClickListener;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.adapter.NameListAdapter;
import com.solnorix.plugin.admin.commons.bean.ItemListResult;
import com.solnorix.plugin.admin.commons.bean.SelectableItem;
import com.solnorix.plugin.admin.commons.callback.ConfirmListener;
import com.solnorix.plugincommons.widget.WrapHeightGridView;
import com.solnorix.utils.collections.CollectionUtils;

@SuppressLint("ValidFragment")
public class SimpleSelectDialogFragment<T extends SelectableItem> extends DialogFragment {
    //列表栏目数
    private int columnCount = 1;

    //标题
    private TextView titleView;

    //底部容器
    private RelativeLayout containerLayout;

    //加载Loading
    private ImageView loadingView;

    //列表
    private WrapHeightGridView gridView;

    //列表适配器
    private NameListAdapter<T> gridAdapter;

    //点击回调
    private ConfirmListener<T> selectCallback;

    //返回上页
    private TextView returnParentView;

    //取消按钮
    private Button cancelButton;

    //确定按钮
    private Button confirmButton;

    //当前选中的实体
    private T selectedItem;

    // Set once onConfirm or onCancel has been delivered, so onDismiss does not add an onCancel.
    private boolean answered;

    /**
     * Used by the system when it recreates the fragment. The callback is lost then, so the dialog
     * closes in onStart.
     */
    public SimpleSelectDialogFragment() {
    }

    /**
     * The listener supplies every level and receives the answer; nothing here calls setCancelable,
     * so the DialogFragment default of cancelable applies.
     */
    @SuppressLint("ValidFragment")
    public SimpleSelectDialogFragment(ConfirmListener<T> selectCallback) {
        setSelectCallback(selectCallback);
    }

    /**
     * 设置选项点击回调
     */
    private void setSelectCallback(ConfirmListener<T> selectCallback) {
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
        // Fills the screen at the bottom with a transparent background; taps on containerLayout
        // close the dialog when it is cancelable.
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
        View view = inflater.inflate(ResourceIds.LayoutIds.layout_simple_select_fragment, container, false);
        containerLayout = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.rl_container);
        loadingView = (ImageView) view.findViewById(ResourceIds.ViewIds.iv_loading);
        titleView = (TextView) view.findViewById(ResourceIds.ViewIds.tv_title);
        gridView = (WrapHeightGridView) view.findViewById(ResourceIds.ViewIds.gridview);
        returnParentView = (TextView) view.findViewById(ResourceIds.ViewIds.tv_return_parent);
        confirmButton = (Button) view.findViewById(ResourceIds.ViewIds.btn_confirm);
        cancelButton = (Button) view.findViewById(ResourceIds.ViewIds.btn_cancel);
        // Requested while the view is being built, before it becomes the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated without its callback: nothing to load, and onStart closes the dialog.
        if (selectCallback == null) {
            return;
        }
        //初始化gridview
        gridView.setNumColumns(columnCount);
        // columnCount stays 1 in this class, so the grid has one column; the row layout must
        // contain tv_name for NameListAdapter.
        gridView.setAdapter(gridAdapter = new NameListAdapter<T>(getActivity(), ResourceIds.LayoutIds.item_simple_select));
        //初始化点击回调
        bindListeners();
        //显示加载Loading
        showLoading();
        //加载数据
        selectCallback.setCallback(new ResultCallback<ItemListResult<T>>() {

            // The first level arrives through the callback registered with setCallback and is
            // handled the same way as every later level.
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
        //返回
        returnParentView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                // Example: after A is tapped, the dialog shows A's children with selectedItem A;
                // Return sends A to onReturn, which replies with the level above.
                showLoading();
                selectCallback.onReturn(selectedItem, new ResultCallback<ItemListResult<T>>() {

                    @Override
                    public void onResult(Result<ItemListResult<T>> result) {
                        handleResult(result);
                    }

                });

            }

        });
        //确定
        confirmButton.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                // Delivers the current level's parentItem, which is null on a level without one;
                // the button is visible only when that level's canConfirm is true.
                selectCallback.onConfirm(selectedItem);
                answered = true;
                dismiss();
            }

        });
        //取消
        cancelButton.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                // Delivered here once; onDismiss then skips it.
                selectCallback.onCancel();
                answered = true;
                dismiss();
            }

        });
        //空白处
        containerLayout.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                // A tap here closes through dismiss without replying, so onDismiss delivers
                // onCancel.
                if (isCancelable()) {
                    dismiss();
                }
            }

        });

        //列表项点击
        gridView.setOnItemClickListener(new DebouncedItemClickListener() {

            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The spinner stays until the next level, or a failure, reaches handleResult.
                showLoading();
                // The row id cast to int indexes the adapter's items; the tapped item goes to the
                // listener, whose reply is the next level to show.
                selectCallback.onConfirmWithCallback(gridAdapter.getItems().get((int) id), new ResultCallback<ItemListResult<T>>() {

                    @Override
                    public void onResult(Result<ItemListResult<T>> result) {
                        handleResult(result);
                    }

                });
            }
        });
    }


    /**
     * 显示等待动画
     */
    private void showLoading() {
        // INVISIBLE keeps the grid's space; the spinner turns once every 500 ms about its centre
        // until hideLoading clears it.
        gridView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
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
        gridView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
    }

    @Override
    public void dismiss() {
        // Exceptions from super.dismiss, such as a close after the state was saved, are printed
        // and dropped instead of reaching the click or result handler.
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
        // A result that arrives after the fragment was removed is dropped, as in the multi-select
        // dialog.
        if (!isAdded()) {
            return;
        }
        hideLoading();
        // Failure or an empty level cancels and closes, with onCancel delivered once.
        if (result == null || !result.success) {
            selectCallback.onCancel();
            answered = true;
            dismiss();
            return;
        }

        ItemListResult<T> resultData = result.data;

        if (resultData == null || CollectionUtils.isEmpty(resultData.items)) {
            //获取数据为空则关闭对话框
            selectCallback.onCancel();
            answered = true;
            dismiss();
            return;
        }
        //刷新数据及其他控件内容
        gridAdapter.setItems(resultData.items);
        titleView.setText(resultData.title);
        returnParentView.setVisibility(resultData.parentItem == null ? View.GONE : View.VISIBLE);
        confirmButton.setVisibility(resultData.canConfirm ? View.VISIBLE : View.GONE);
        // Example: a result with parentItem A and items [A1, A2] sets selectedItem to A, which
        // Confirm and Return then use; a top level without a parentItem leaves selectedItem null
        // and hides Return.
        selectedItem = resultData.parentItem;
    }

    /**
     * Runs for every close, including Back and the blank-area tap; by then the explicit paths have
     * already set answered if they replied.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismissal that has not already answered (Back, a tap outside) ends with onCancel.
        super.onDismiss(dialog);
        // A recreated fragment closed in onStart has no listener, so nothing is delivered.
        if (selectCallback != null && !answered) {
            selectCallback.onCancel();
        }
    }
}
