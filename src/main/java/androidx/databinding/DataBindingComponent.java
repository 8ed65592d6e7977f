package androidx.databinding;

/**
 * The data-binding component of this app. The data-binding compiler generates this interface with
 * one getter per binding-adapter class that has instance methods; all of this app's adapters are
 * static, so it has none.
 */
public interface DataBindingComponent {
}
