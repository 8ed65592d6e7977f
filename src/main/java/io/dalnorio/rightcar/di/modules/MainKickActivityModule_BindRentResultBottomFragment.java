/*
 * Registers a Dagger subcomponent for RentResultBottomFragment and puts its injector factory into
 * the class-keyed multibinding map, where dagger.android finds it when that fragment is injected.
 */
package io.dalnorio.rightcar.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result.RentResultBottomFragment;

@dagger.Module(subcomponents = MainKickActivityModule_BindRentResultBottomFragment.RentResultBottomFragmentSubcomponent.class)
public abstract class MainKickActivityModule_BindRentResultBottomFragment {
    private MainKickActivityModule_BindRentResultBottomFragment() {}

    /**
     * The ClassKey must match the fragment's runtime class, or lookup fails for that fragment.
     */
    @Binds
    @IntoMap
    @ClassKey(RentResultBottomFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RentResultBottomFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface RentResultBottomFragmentSubcomponent extends AndroidInjector<RentResultBottomFragment> {
        /**
         * Each call creates a fresh subcomponent per fragment instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RentResultBottomFragment> {}
    }
}
