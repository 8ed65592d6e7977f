/*
 * Implements CommandViewModelFactory.Factory by forwarding create to a
 * CommandViewModelFactory_Factory, whose get method receives the two command data arguments. The
 * static create and createFactoryProvider methods both wrap a new instance in Dagger's
 * InstanceFactory, giving a provider that returns that single instance on every request. The two
 * differ only in their declared provider type.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands;

import dagger.internal.InstanceFactory;
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandBookingData;
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData;
import javax.inject.Provider;

/**
 * Adapts the delegate to the CommandViewModelFactory.Factory interface, so callers supply the
 * command data when they need a factory.
 */
public final class CommandViewModelFactory_Factory_Impl implements CommandViewModelFactory.Factory {
  private final CommandViewModelFactory_Factory delegateFactory;

  /**
   * Package-private, so code outside this package goes through the static methods.
   */
  CommandViewModelFactory_Factory_Impl(CommandViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CommandViewModelFactory create(CommandSharingData commandSharingData,
      CommandBookingData commandBookingData) {
    return delegateFactory.get(commandSharingData, commandBookingData);
  }

  public static Provider<CommandViewModelFactory.Factory> create(
      CommandViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new CommandViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CommandViewModelFactory.Factory> createFactoryProvider(
      CommandViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new CommandViewModelFactory_Factory_Impl(delegateFactory));
  }
}
