/*
 * Shows picked images in a GridView, followed by an add cell while fewer than maxCount are picked.
 * selectedItems holds the picked items in order. refreshItems rebuilds displayItems, the list
 * given to ImageAdapter, from selectedItems, and each change is followed by notifyDataSetChanged.
 * Image loading and every user action go to an OnImageActionListener; when none is set, those
 * events are ignored. The gil_deleteIcon, gil_addIcon, gil_maxCount (default 10), gil_showDelete
 * (default true) and gil_ratio attributes set the icons, the limit and the image shape.
 */
package com.solnorix.phantom.plugin.merchantbusiness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.ListAdapter;
import com.solnorix.admin.commons.click.DebouncedClickListener;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.res.Styleable;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示
 */

public class GridImageLayout extends FrameLayout {

    private ImageAdapter adapter;

    private OnImageActionListener listener;

    /**
     * Single placeholder for the add cell; ImageAdapter recognises it by its DefaultViewTag type,
     * not by its position.
     */
    private final ViewTag addItem = new DefaultViewTag();
    /**
     * Cleared and refilled in place, never replaced, because this instance was handed to
     * ImageAdapter and getItemViewType reads it directly.
     */
    private final List<ViewTag> displayItems = new ArrayList<>();
    private final List<ViewTag> selectedItems = new ArrayList<>();

    private int deleteIconRes;
    private int addIconRes;
    private int maxCount;
    private boolean showDelete;
    private String ratio;

    public GridImageLayout(Context context) {
        this(context, null);
    }

    /**
     * Every constructor ends here, so the XML attributes, or their defaults, are read after init.
     */
    public GridImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.GridImageLayout, defStyleAttr, 0);
        deleteIconRes = array.getResourceId(R.styleable.GridImageLayout_gil_deleteIcon, R.drawable.gil_icon_delete);
        addIconRes = array.getResourceId(R.styleable.GridImageLayout_gil_addIcon, R.drawable.gil_icon_add);
        maxCount = array.getInt(R.styleable.GridImageLayout_gil_maxCount, 10);
        showDelete = array.getBoolean(R.styleable.GridImageLayout_gil_showDelete, true);

        ratio = array.getString(R.styleable.GridImageLayout_gil_ratio);
        // An unset or empty gil_ratio becomes 1:1; the value is used as a ConstraintLayout
        // dimensionRatio on each image, so it must be in that width:height form.
        if (TextUtils.isEmpty(ratio)) {
            ratio = "1:1";
        }
        array.recycle();
    }

    public GridImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.grid_image_layout, this);
        GridView gridView = (GridView) root.findViewById(R.id.grid_view);
        adapter = new ImageAdapter(context, displayItems);
        gridView.setAdapter(adapter);
        // The add cell is added before any attribute is read, so an empty grid shows it whatever
        // maxCount is.
        addPlaceholder();
        adapter.notifyDataSetChanged();
    }

    public void addImage(ViewTag item) {
        if (adapter != null) {
            // With maxCount 3: at 2 selected, the item is added and the add cell disappears; at 3,
            // the item is refused and only onMaxCountReached fires.
            if (selectedItems.size() == maxCount) {
                if (listener != null) {
                    listener.onMaxCountReached();
                }
            } else {
                selectedItems.add(item);
                refreshItems();
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onImageAdded(item);
                }
            }
        }
    }

    private void addPlaceholder() {
        displayItems.add(addItem);
    }

    private void refreshItems() {
        displayItems.clear();
        // With no selection, only the add cell shows; at exactly maxCount, only the images show;
        // anywhere in between, the images show followed by the add cell.
        if (selectedItems == null || selectedItems.isEmpty()) {
            displayItems.add(addItem);
        } else if (selectedItems.size() == maxCount) {
            displayItems.addAll(selectedItems);
        } else {
            displayItems.addAll(selectedItems);
            displayItems.add(addItem);
        }
    }


    public void setGilListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public interface OnImageActionListener {
        void onMaxCountReached();

        void onImageClick(int position);

        void onImageDeleted(int position, ViewTag item);

        void onImageBind(ImageView imageView, ViewTag item);

        void onImageAdded(ViewTag item);

        void onAddClick();
    }

    private class ImageAdapter extends ListAdapter<ViewTag> {

        public ImageAdapter(Context context, List<ViewTag> items) {
            super(context, R.layout.item_grid_image, items);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the add cell and type 1 an image; together with getViewTypeCount returning
            // 2, recycled views are reused only for cells of the same kind.
            return displayItems.get(position) instanceof DefaultViewTag ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View bindView(final int position, View view,
                             ListAdapter<ViewTag>.ViewHolder holder) {
            final ViewTag item = getItems().get(position);
            ImageView imageView = (ImageView) holder.findView(R.id.gil_image);
            ImageView deleteView = (ImageView) holder.findView(R.id.gil_delete);
            ImageView addView = (ImageView) holder.findView(R.id.gil_add);
            TextView tipView = (TextView) holder.findView(R.id.gil_tip);
            View bgView = holder.findView(R.id.view_bg);


            // The ratio goes onto the image's existing params at every bind, so the image height
            // follows its width.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            params.dimensionRatio = ratio;

            deleteView.setImageResource(deleteIconRes);
            deleteView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Images come first in displayItems, in selection order, so the position later
                    // passed to onImageDeleted equals the item's former index in selectedItems;
                    // remove(item) drops the first equal entry.
                    selectedItems.remove(item);
                    getItems().remove(item);
                    // The rebuild brings the add cell back once the count falls below maxCount.
                    refreshItems();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onImageDeleted(position, item);
                    }
                }
            });

            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                }
            });

            // This handler is set on every cell, image cells included, and always reports
            // onAddClick.
            bgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });

            if (item instanceof DefaultViewTag) {
                if (CollectionUtils.isEmpty(selectedItems)) {
                    tipView.setText(R.string.add_image);
                } else {
                    // For example, 2 images with maxCount 10 fills gil_num_tip with 2 and 10.
                    tipView.setText(String.format(getContext().getString(R.string.gil_num_tip),
                            selectedItems.size(), maxCount));
                }
                addView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.VISIBLE);
                addView.setImageResource(addIconRes);
                imageView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
            } else {
                // The listener does all image loading; this class puts no picture into gil_image
                // itself.
                if (listener != null) {
                    listener.onImageBind(imageView, item);
                }
                tipView.setVisibility(View.GONE);
                addView.setVisibility(View.GONE);
                // The delete icon shows only on image cells, and only when gil_showDelete is true.
                if (showDelete) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }
}
