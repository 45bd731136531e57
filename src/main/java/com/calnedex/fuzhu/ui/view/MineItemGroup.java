/*
 * Section entry for a grouped list: one constructor builds a header row with a title, and the
 * other wraps a MineRvItem as a normal row.
 */
package com.calnedex.fuzhu.ui.view;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.calnedex.fuzhu.model.MineRvItem;

public class MineItemGroup extends SectionEntity<MineRvItem> {

    private boolean isMore;

    public MineItemGroup(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MineItemGroup(MineRvItem mineRvItem) {
        super(mineRvItem);
    }
}
