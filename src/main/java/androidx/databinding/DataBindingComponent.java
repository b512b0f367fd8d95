package androidx.databinding;

/**
 * The app's binding adapters' component. No layout here uses an instance binding adapter, so it
 * has no members.
 */
public interface DataBindingComponent {
}
