/*
 * Builds the app's Koin dependency graph: a preferences singleton, a network stack, and view
 * models. In the network stack, OkHttp with four custom interceptors, a logging interceptor and
 * Conscrypt TLS feeds Retrofit with a Moshi converter. Retrofit yields the API service that the
 * repositories share. Each get() is resolved by type when first needed, so every provide
 * function's parameter types must match a registered definition.
 */
package com.welribex.blapp.di

import com.welribex.blapp.PreferenceManager
import com.welribex.blapp.api.API
import com.welribex.blapp.api.interceptors.GzipInterceptor
import com.welribex.blapp.api.interceptors.LangInterceptor
import com.welribex.blapp.api.interceptors.TokenInterceptor
import com.welribex.blapp.api.interceptors.UserAgentInterceptor
import com.welribex.blapp.api.repo.LoginRepository
import com.welribex.blapp.api.repo.PeerRepository
import com.welribex.blapp.api.repo.ReportsRepository
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.network.InternalSSLSocketFactory
import com.welribex.blapp.ui.models.DashboardViewModel
import com.welribex.blapp.ui.models.LoginViewModel
import com.welribex.blapp.ui.models.SupportViewModel
import com.welribex.blapp.ui.models.UpdateViewModel
import com.squareup.moshi.Moshi
import java.security.Security
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.conscrypt.Conscrypt
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val prefModule = module { single { PreferenceManager(androidContext()) } }

val networkModule = module {

    single { provideRetrofit(get(), get()) }
    // The five get() calls resolve by parameter type to the interceptor singletons declared below;
    // declaration order inside the module does not matter.
    single { provideHttpClient(get(), get(), get(), get(),get()) }
    single { provideApiService(get()) }

    // Level NONE makes this interceptor pass traffic through without logging anything.
    single { provideLoggingInterceptor() }
    single { TokenInterceptor(get()) }
    single { UserAgentInterceptor(get()) }
    single { LangInterceptor() }
    single { GzipInterceptor() }

    single { provideMoshi() }
    single { provideMoshiConverterFactory(get()) }

    single { LoginRepository(get(), get()) }
    single { PeerRepository(get(),get()) }
    single { ReportsRepository(get(),get()) }
}

/**
 * factory builds a new view model on every injection, while the network pieces above are shared
 * singles.
 */
val viewModels = module {
    factory { LoginViewModel(get()) }
    factory { DashboardViewModel(get()) }
    factory { SupportViewModel(get()) }
    factory { UpdateViewModel(get()) }
}

/*
modules for network
 */

internal fun provideLoggingInterceptor()=
    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)


internal fun provideHttpClient(loggingInterceptor: HttpLoggingInterceptor,
                               tokenInterceptor: TokenInterceptor,
                               userAgentInterceptor: UserAgentInterceptor,
                               langInterceptor: LangInterceptor,
                               gzipRequestInterceptor: GzipInterceptor): OkHttpClient{
    // Conscrypt is installed as the preferred security provider
    val provider = Conscrypt.newProvider()

    // Position 1 puts Conscrypt ahead of the platform providers. Because the client is a single,
    // this normally runs once.
    Security.insertProviderAt(provider, 1)

    val builder = OkHttpClient().newBuilder()
    // RESTRICTED_TLS permits only modern TLS versions and cipher suites and excludes cleartext.
    // Application interceptors run in the order added, so gzip sees the request after the token,
    // user-agent and language interceptors have changed it.
    builder.connectionSpecs(listOf(ConnectionSpec.RESTRICTED_TLS))
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(tokenInterceptor)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(langInterceptor)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(gzipRequestInterceptor)

    // If any step here throws, the client still builds with OkHttp's default socket factory and
    // trust manager.
    try {
        val trustManager = Conscrypt.getDefaultX509TrustManager()

        val sslContext = SSLContext.getInstance("TLS", provider)

        // Null key managers send no client certificate; null SecureRandom uses the provider
        // default.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), null)

        // OkHttp is given the trust manager separately so it can validate certificate chains
        // against the same trust store.
        builder.sslSocketFactory(InternalSSLSocketFactory(sslContext.socketFactory), trustManager)

    } catch (e: Exception) {
        e.printStackTrace()
        BLApp.getAppLogger().logD("BLApp", "Set SSL Factory exception -> $e")
    }


    return builder.build()
}

internal fun provideMoshi(): Moshi = Moshi.Builder().build()

internal fun provideMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

internal fun provideRetrofit(
    httpClient: OkHttpClient,
    moshiConverterFactory: MoshiConverterFactory
): Retrofit {
    // Retrofit requires the base URL to end in "/"; relative endpoint paths resolve under v1/.
    // The system property blapp.baseUrl points the app at another server (the stand-in).
    return Retrofit.Builder().baseUrl(System.getProperty("blapp.baseUrl") ?: "https://api.service.example/api/v1/").addConverterFactory(moshiConverterFactory)
        .client(httpClient)
        .build()
}


/**
 * Retrofit generates the API implementation from the interface's annotations.
 */
internal fun provideApiService(retrofit: Retrofit): API = retrofit.create(API::class.java)
