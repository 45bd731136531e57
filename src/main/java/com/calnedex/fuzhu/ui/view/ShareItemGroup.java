/*
 * Section entry wrapping Share rows; here the header constructor also stores a Share in the
 * inherited t field.
 */
package com.calnedex.fuzhu.ui.view;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.calnedex.fuzhu.model.Share;

public class ShareItemGroup extends SectionEntity<Share> {

    public ShareItemGroup(boolean isHeader, String header, Share t) {
        super(isHeader, header);
        this.t = t;
    }

    public ShareItemGroup(Share share) {
        super(share);
    }
}
