package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler generates it. The app declares no
 * instance binding adapters, so it carries no getters.
 */
public interface DataBindingComponent {
}
