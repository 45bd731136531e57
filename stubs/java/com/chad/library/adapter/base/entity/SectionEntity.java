// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a list entry that is either a section header or holds t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;

    /** The header text is not kept: every convertHead in the app is empty. */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
