// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an entity that names its item type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
