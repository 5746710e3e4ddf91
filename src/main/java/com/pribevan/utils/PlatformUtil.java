/*
 * Maps share-panel button indices to platform types through a fixed table.
 */
package com.pribevan.utils;

import com.pribevan.umeng_tools.common.PlatformType;

/**
 * 分享面板按钮序号 → 平台：0 复制链接（null），1 微信，2 朋友圈，3 QQ，4 QQ空间，5 钉钉
 */
public class PlatformUtil {
    private static final PlatformType[] TYPES = {null, PlatformType.WEIXIN, PlatformType.WEIXIN, PlatformType.QQ, PlatformType.QQ, PlatformType.DINGDING};

    public static PlatformType getPlatformType(int index) {
        // Index 0 and any index outside 1 to 5 give null; index 3 gives QQ.
        return index > 0 && index < TYPES.length ? TYPES[index] : null;
    }
}
