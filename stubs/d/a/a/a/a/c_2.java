/*
 * Stand-in for FloatingView's FloatingViewManager (jp.co.recruit_lifestyle.android.floatingview,
 * obfuscated d.a.a.a.a.c) and its Options (c_2.a_2: a = shape, b = overMargin). a(view, options)
 * adds the bubble to the WindowManager as an overlay window (TYPE_APPLICATION_OVERLAY), b() removes
 * it. In place of dragging the bubble onto the trash, a long press on it shows the trash icon set
 * by c(), and a tap on that icon closes the bubble and calls the listener.
 */
package d.a.a.a.a;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final Context context;
    private final WindowManager windowManager;
    private final b_2 listener;
    private final List<View> views = new ArrayList<>();
    private int trashIconId;
    private View trashView;

    public c_2(Context context, b_2 listener) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.listener = listener;
    }

    public void c(int trashIconId) {
        this.trashIconId = trashIconId;
    }

    public void a(View view, a_2 options) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleTrash();
                return true;
            }
        });
        addView(view, Gravity.TOP | Gravity.START, options.b);
    }

    public void b() {
        for (View view : views) {
            windowManager.removeViewImmediate(view);
        }
        views.clear();
        trashView = null;
    }

    private void toggleTrash() {
        if (trashView != null) {
            windowManager.removeViewImmediate(trashView);
            views.remove(trashView);
            trashView = null;
            return;
        }
        ImageView trash = new ImageView(context);
        trash.setImageResource(trashIconId);
        trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b();
                listener.a();
            }
        });
        trashView = trash;
        addView(trash, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0);
    }

    private void addView(View view, int gravity, int margin) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        params.x = margin;
        params.y = margin;
        windowManager.addView(view, params);
        views.add(view);
    }

    public static class a_2 {
        public float a;
        public int b;
    }
}
