// Stands in for the interface the data binding compiler generates into every app that uses data
// binding (ViewDataBinding's constructor names it). The app has no instance binding adapters, so
// the generated interface would have no members.
package androidx.databinding;

public interface DataBindingComponent {
}
