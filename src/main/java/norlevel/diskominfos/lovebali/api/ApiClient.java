package norlevel.diskominfos.lovebali.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import norlevel.diskominfos.lovebali.helper.Path;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance behind every *Interface. Its base URL is the system property
 * lovebali.api.url when set (read once, at the first call), else the app's server.
 */
public class ApiClient {
    private static Retrofit retrofit;

    /**
     * Synchronized so two first calls on different threads cannot build two clients.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Retrofit rejects a base URL without a trailing slash, so a property value must end
            // in "/" as the default does.
            String baseUrl = System.getProperty("lovebali.api.url", Path.BASE_URL + "api/");
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit picks the main thread by itself only when it sees a Dalvik VM.
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            // Callbacks run on the main thread, so they may touch views directly.
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
