/*
 * Stand-in for FloatingView's FloatingViewListener (jp.co.recruit_lifestyle.android.floatingview,
 * obfuscated d.a.a.a.a.b): a() = onFinishFloatingView, a(boolean, int, int) = onTouchFinished.
 */
package d.a.a.a.a;

public interface b_2 {
    void a();

    void a(boolean isFinishing, int x, int y);
}
