// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served by the
// registry here). The generated code passes it through; no project code implements it.
package androidx.databinding;

public interface DataBindingComponent {
}
