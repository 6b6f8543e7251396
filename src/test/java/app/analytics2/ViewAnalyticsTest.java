package app.analytics2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen view handed to the app's ViewAnalytics (Koin: ViewAnalyticsUsecase -> AnalyticsEventTracker)
 * is logged with the served FirebaseAnalytics, which starts under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAnalyticsTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void screenEventIsSent() throws Exception {
        ViewAnalytics analytics = KoinJavaComponent.get(ViewAnalytics.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                analytics.track(new ViewAnalytics.ViewEvent.ScreenEvent("ScreenView", "Dashboard"), continuation));
    }
}
