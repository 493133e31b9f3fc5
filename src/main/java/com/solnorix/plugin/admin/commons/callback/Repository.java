/*
 * Source of T items: load and save report an ItemListResult through a callback, while reload and
 * saveAll take none.
 */
package com.solnorix.plugin.admin.commons.callback;

import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.plugin.admin.commons.bean.ItemListResult;

import java.util.List;

public interface Repository<T> {

    void reload();

    void load(ResultCallback<ItemListResult<T>> callback);

    void save(T item, ResultCallback<ItemListResult<T>> callback);

    void saveAll(List<T> list);
}
