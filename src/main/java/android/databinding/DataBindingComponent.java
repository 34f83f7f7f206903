package android.databinding;

/**
 * What a data-binding compiler would generate for an app with no binding adapters: an empty
 * component. The data binding library (1.3.1) refers to it.
 */
public interface DataBindingComponent {
}
