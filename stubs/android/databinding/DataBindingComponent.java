// Stand-in for the data-binding compiler's generated android.databinding.DataBindingComponent (not in the served 9.5.0 runtime): the app declares no binding adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
