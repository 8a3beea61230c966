/*
 * A ViewModelProvider.Factory that returns a new n_2 for every request and ignores the class
 * argument.
 */
package viewstate;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        return new n_2();
    }
}
