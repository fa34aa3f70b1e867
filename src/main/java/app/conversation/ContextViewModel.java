/*
 * ViewModel built through its nested factory, which keeps the hosting activity as a Context and
 * hands it to each model it creates.
 */
package app.conversation;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;

public final class ContextViewModel extends ViewModel {

    public ContextViewModel(Context context) {
        new WeakReference<>(context);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
    }

    public static final class ContextViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final Context context;

        public ContextViewModelFactory(FragmentActivity activity) {
            this.context = activity;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ContextViewModel(context);
        }
    }
}
