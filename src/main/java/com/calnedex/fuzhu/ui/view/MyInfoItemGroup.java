/*
 * Section entry for a grouped list: the boolean-and-string constructor makes a header row, and the
 * other wraps a MyBasicInfoItem as a normal row.
 */
package com.calnedex.fuzhu.ui.view;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.calnedex.fuzhu.model.MyBasicInfoItem;

public class MyInfoItemGroup extends SectionEntity<MyBasicInfoItem> {

    public MyInfoItemGroup(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyInfoItemGroup(MyBasicInfoItem myBasicInfoItem) {
        super(myBasicInfoItem);
    }

}
