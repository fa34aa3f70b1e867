/*
 * Shows a short-lived full-screen hint naming the runtime permission groups being requested.
 * onCreate reads the serialized group list from the intent, builds a description and a permission
 * line from the groups' name resources, and posts the guide view's animation start. Any touch
 * closes the screen, and onDestroy stops the animation and detaches its listeners.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.animation.Animator;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.TextView;

import app.base.BaseActivity;

import app.concurrent.ThLogger;

import com.welvelix.common.runtimepermissionguide.model.RuntimePermissionGroup;
import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import permissionguide2.StartAnimationRunnable;

import xyz.fenvaria.messenger.R;

/**
 * 运行时权限提示页面
 */
public class RuntimePermissionGuideActivity extends BaseActivity {

    public static final ThLogger LOG = ThLogger.forClass(RuntimePermissionGuideActivity.class);

    public List<RuntimePermissionGroup> permissionGroups;

    public RuntimePermissionGuideView guideView;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 退出的简单方式，捕获DOWN事件退出
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Finishing on ACTION_DOWN closes the hint on the first touch anywhere; the event is
            // still passed on to the views.
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runtime_permission_guide);

        permissionGroups = (List<RuntimePermissionGroup>) getIntent().getSerializableExtra("permission_groups");

        // An absent or empty list finishes immediately, which also guarantees typesTitle.get(0)
        // below has an element.
        if (permissionGroups == null || permissionGroups.isEmpty()) {
            RuntimePermissionGuideActivity.LOG.logError("Permission Group is Empty!! Do Not show Guide", null);
            finish();
            return;
        }

        guideView = (RuntimePermissionGuideView) findViewById(R.id.v_guide_view);

        // 显示Guide
        StringBuilder builder = new StringBuilder();
        Pair<String, String> resultPair = null;
        // A HashSet merges groups that share a display name but does not keep order, so which name
        // becomes typesTitle.get(0) is not fixed; for example, two groups both named Storage give
        // a single entry.
        HashSet<String> types = new HashSet<>();
        // 根据权限组数量获取标题
        for (int i = 0; i < permissionGroups.size(); i++) {
            types.add(getString(permissionGroups.get(i).getPermissionNameRes()));
        }
        ArrayList<String> typesTitle = new ArrayList<>(types);
        // The permission line always uses only the first name, while result starts with the title
        // text for that same name.
        String permissionTitle = getString(R.string.desc_runtime_permission, typesTitle.get(0));
        String result = builder.append(
                getString(R.string.desc_title_runtime_permission, typesTitle.get(0)))
                .toString();
        if (typesTitle.size() == 1) {
            resultPair = Pair.create(result, permissionTitle);
        } else {
            // Each further name appends its desc_runtime_permission text to the builder, so with
            // names A and B, result is title(A) followed by desc(B).
            for (int i = 1; i < typesTitle.size(); i++) {
                result = builder.append(getString(R.string.desc_runtime_permission, typesTitle.get(i))).toString();
            }
            resultPair = Pair.create(result, permissionTitle);
        }

        TextView descView = (TextView) guideView.findViewById(R.id.tv_desc);
        TextView permissionView = (TextView) guideView.findViewById(R.id.tv_permission);
        descView.setText(resultPair.first);
        permissionView.setText(resultPair.second);
        // Posting queues the animation start on the view's message queue, so it runs after
        // onCreate returns rather than inside it.
        guideView.post(new StartAnimationRunnable(guideView));
    }


    @Override
    public final void onDestroy() {
        if (guideView != null) {
            // Clearing initialized and removing listeners before cancel keeps the animator's end
            // and cancel callbacks from running once the screen is destroyed.
            guideView.initialized = false;
            Animator animator = guideView.permissionAnim;
            if (animator != null) {
                animator.removeAllListeners();
                guideView.permissionAnim.cancel();
                guideView.permissionAnim = null;
            }
        }

        super.onDestroy();
    }
}
