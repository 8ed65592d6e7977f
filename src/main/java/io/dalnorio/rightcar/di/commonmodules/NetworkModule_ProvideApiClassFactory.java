/*
 * Supplies the Api object to dependency injection. On each get call it takes an OkHttpClient, a
 * Gson and a base-URL string from their providers, then hands them to the module's
 * provideApiClass. The static create builds the factory. The static provideApiClass applies the
 * same null check when the three values are already at hand.
 */
package io.dalnorio.rightcar.di.commonmodules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.remote.api.Api;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApiClassFactory implements Factory<Api> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> mBaseUrlProvider;

  public NetworkModule_ProvideApiClassFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> mBaseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.mBaseUrlProvider = mBaseUrlProvider;
  }

  @Override
  public Api get() {
    // The providers are queried on every call, in the order client, Gson, URL. Whether a fresh Api
    // results each time depends on the module method and on any scoping around this factory.
    return provideApiClass(module, clientProvider.get(), gsonProvider.get(), mBaseUrlProvider.get());
  }

  public static NetworkModule_ProvideApiClassFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<String> mBaseUrlProvider) {
    return new NetworkModule_ProvideApiClassFactory(module, clientProvider, gsonProvider, mBaseUrlProvider);
  }

  public static Api provideApiClass(NetworkModule instance, OkHttpClient client, Gson gson,
      String mBaseUrl) {
    // If the module method returns null, this throws NullPointerException rather than letting a
    // null Api into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClass(client, gson, mBaseUrl));
  }
}
