// Stand-in for Alibaba Sophix hot fix: there is no patch service, so there is never a patch to load.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager instance = new SophixManager();

    public static SophixManager getInstance() {
        return instance;
    }

    public void queryAndLoadNewPatch() {
    }
}
