/*
 * On a partial grant BaseActivity calls onGranted with the granted list first, then onDenied.
 */
package com.galvaro.eat.util;

import java.util.List;

/**
 * Answer to BaseActivity.requestRunTimePermission: onGranted() when every permission is held,
 * else the granted and the denied ones.
 */
public interface PermissionListener {
    void onGranted();

    void onGranted(List<String> grantedPermission);

    void onDenied(List<String> deniedPermission);
}
