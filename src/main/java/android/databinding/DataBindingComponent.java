package android.databinding;

/**
 * The component that binding classes take; no layout binds an adapter, so it declares nothing.
 */
public interface DataBindingComponent {
}
