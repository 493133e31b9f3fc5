/*
 * Describes one tab: its position, title, record count, visibility and selection, plus the
 * fragment attached to it. As a Parcelable it writes and reads position, title, count and visible
 * in that order. selected and fragment are not parcelled, so a TabItem rebuilt from a Parcel has
 * selected false and fragment null.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * 表示一个TAB页相关的类，包括当前表示的标题和对应的记录的数量
 */
public class TabItem implements Parcelable {
    /*
     * 当前选中的Tab
     */
    public boolean selected = false;
    /**
     * tab下所依附的片段
     */
    public Fragment fragment = null;
    /**
     * 当前Tab是否需要可见
     */
    public boolean visible = false;
    /**
     * The tab's index, and the first value written to a Parcel.
     */
    public int position;
    /*
     * 当前Tab的标签
     */
    public String title = null;
    /*
     * 当前Tab的对应的记录数
     */
    public int count;


    /**
     * 设置Tab的标签和对应的记录数
     *
     * @param title  显示Tab的标题
     * @param count　当前Tab下对应的记录数
     */
    public TabItem(int position, String title, int count) {
        this.title = title;
        this.position = position;
        this.count = count;
    }

    /**
     * 从Parcel中读取实例
     *
     * @param in 来源Parcel
     */
    public TabItem(Parcel in) {
        this.position = in.readInt();
        this.title = in.readString();
        this.count = in.readInt();
        // visible is parcelled as an int, where 1 means true; the reads must stay in the same
        // order as the writes in writeToParcel.
        this.visible = (in.readInt() == 1);
    }

    public TabItem(int position, String title) {
        // With no count given, the record count is 0.
        this(position, title, 0);
    }

    /**
     * 获取当前Tab的显示标题
     *
     * @return　当前Tab的显示标题
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * 获取当前Tab页下的执行记录数
     *
     * @return　Tab页下的执行记录数
     */
    public int getCount() {
        return this.count;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no special objects such as file descriptors.
        return 0;
    }

    /**
     * 序列化出当前的内容
     *
     * @param dest  写入的目标Parcel
     * @param flags 写入标志
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in TabItem(Parcel), or the fields are read
        // into the wrong places.
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeInt(this.count);
        dest.writeInt(this.visible ? 1 : 0);
    }

    /**
     * Android needs this static CREATOR field to rebuild TabItem instances from a Parcel.
     */
    public static final Parcelable.Creator<TabItem> CREATOR =
            new Parcelable.Creator<TabItem>() {

                @Override
                public TabItem createFromParcel(Parcel parcel) {
                    return new TabItem(parcel);
                }

                @Override
                public TabItem[] newArray(int i) {
                    return new TabItem[i];
                }

            };
}
