// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions): the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * all: every permission asked for is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * never: some of them are denied for good (the system will not ask again).
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
