package core.yzl.app.widget;

/**
 * Told when the first registration step is done and its device number has passed the check.
 */
public interface RegisterFirstViewListener {
    void onNext();
}
