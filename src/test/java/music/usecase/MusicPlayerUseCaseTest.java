/*
 * Exercises the app's MusicPlayer against one CloudServer, which @BeforeClass starts from the seed
 * file for the whole class. Koin is stopped after each test. Java cannot call suspend functions
 * directly, so await runs each one under runBlocking on the IO dispatcher and returns its value.
 * The returned flows are collected with FlowKt.toList. fileId looks up a seed file's id by reading
 * the server's store through reflection. The tests cover adding tracks with and without a session,
 * and removing and clearing tracks that were inserted straight into UploadDao.
 */
package music.usecase;

import com.calrizo.SignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.branding.BrandManager;
import app.result.Result;
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity;
import com.calrizo.music.data.dto.MusicFileDto;
import com.calrizo.music.domain.entity.MusicFileEntity;
import music.playlist.UploadDao;
import com.calrizo.objects.MusicMetadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import stubserver.CloudServer;

/**
 * The playlist job through the app's MusicPlayer use case from Koin, against the stand-in server:
 * adding tracks stores what the server returns in tbl_music_playlist, clearing empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerUseCaseTest {

    /**
     * Static because the server is started once and shared by every test in the class.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
    }

    @After
    public void stopKoin() {
        // The next test's application starts Koin again.
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    @Test
    public void addThenClearPlaylist() throws Exception {
        // The account returned here supplies the account id passed to addToPlaylist.
        UserAccountWithTokensEntity account = SignedIn.as("alice@example.com", "alice-pass");
        MusicPlayer player = get(MusicPlayer.class);
        String domain = BrandManager.getInstance(RuntimeEnvironment.getApplication()).stringConfig.defaultDomain;
        String trackId = fileId("Intro.mp3");

        // addToPlaylist is itself a suspend call that returns a Flow, so awaiting it only yields
        // the flow. The next line collects that flow, and only its last emission is judged.
        kotlinx.coroutines.flow.Flow<Result<List<MusicMetadata>>> adding = await(c -> player.addToPlaylist(domain,
                account.getUserAccount().getAccountId(), null, "test", Collections.singletonList(trackId), c));
        List<Result<List<MusicMetadata>>> results = await(c -> FlowKt.toList(adding, new ArrayList(), c));
        Result<List<MusicMetadata>> last = results.get(results.size() - 1);
        assertTrue("add failed: " + last, last instanceof Result.Success);
        MusicMetadata track = ((Result.Success<List<MusicMetadata>>) last).data.get(0);
        assertEquals("Intro", track.getTitle());
        assertEquals("The Stubs", track.getArtist());

        // A Kotlin suspend function with no parameters takes only a Continuation when seen from
        // Java, so getPlaylist fits await's Function1 as a method reference.
        List<MusicFileEntity> stored = await(player::getPlaylist);
        assertEquals(1, stored.size());
        assertEquals(trackId, stored.get(0).getId());

        // deletePlaylist returns its flow without suspending, so it is collected directly. Only
        // its first emission is checked, and it must be Success carrying TRUE.
        List<Result<Boolean>> cleared = await(c -> FlowKt.toList(player.deletePlaylist(), new ArrayList(), c));
        assertEquals(Boolean.TRUE, ((Result.Success<Boolean>) cleared.get(0)).data);
        List<MusicFileEntity> after = await(player::getPlaylist);
        assertTrue(after.isEmpty());
    }

    /** Clearing empties the stored playlist; removing drops only the given tracks. */
    @Test
    public void removeAndClearStoredPlaylist() throws Exception {
        UploadDao dao = get(UploadDao.class);
        List<MusicFileDto> rows = java.util.Arrays.asList(
                new MusicFileDto("t1", "One", null, null, null, null, null, 1001),
                new MusicFileDto("t2", "Two", null, null, null, null, null, 1001));
        // These rows go into the local table through UploadDao only, with no server call, so the
        // rest of this test runs purely on the stored playlist.
        await(c -> dao.insertAll(rows, c));
        MusicPlayer player = get(MusicPlayer.class);

        // Removing "t1" from the two stored rows must leave exactly one row, "t2" named "Two".
        await(c -> player.removeFromPlaylist(Collections.singletonList("t1"), c));
        List<MusicFileEntity> left = await(player::getPlaylist);
        assertEquals(1, left.size());
        assertEquals("t2", left.get(0).getId());
        assertEquals("Two", left.get(0).getName());

        List<Result<Boolean>> cleared = await(c -> FlowKt.toList(player.deletePlaylist(), new ArrayList(), c));
        assertEquals(Boolean.TRUE, ((Result.Success<Boolean>) cleared.get(0)).data);
        List<MusicFileEntity> after = await(player::getPlaylist);
        assertTrue(after.isEmpty());
    }

    /** Without a session the server refuses the add: the flow ends in an error and nothing is stored. */
    @Test
    public void addWithoutSessionStoresNothing() throws Exception {
        MusicPlayer player = get(MusicPlayer.class);
        String domain = BrandManager.getInstance(RuntimeEnvironment.getApplication()).stringConfig.defaultDomain;
        String trackId = fileId("Intro.mp3");
        kotlinx.coroutines.flow.Flow<Result<List<MusicMetadata>>> adding = await(c -> player.addToPlaylist(domain,
                1001, null, "test", Collections.singletonList(trackId), c));
        List<Result<List<MusicMetadata>>> results = await(c -> FlowKt.toList(adding, new ArrayList(), c));
        Result<List<MusicMetadata>> last = results.get(results.size() - 1);
        // The last emission must be neither Success nor Loading, so the flow has to end in another
        // kind of Result.
        assertFalse("add without a session succeeded: " + last, last instanceof Result.Success || last instanceof Result.Loading);
        List<MusicFileEntity> stored = await(player::getPlaylist);
        assertTrue(stored.isEmpty());
    }

    /** Runs one suspend call of the app's code to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T await(Function1<Continuation, Object> call) throws InterruptedException {
        // The raw Function2 serves as runBlocking's suspend block. It takes the scope and the
        // block's continuation, passes that continuation to the call, and returns the call's
        // value, or its suspension marker, for the coroutine machinery to complete. The result is
        // cast to T unchecked.
        return (T) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) -> call.invoke((Continuation) cont));
    }

    /** The id the stand-in gave a seed file (its store is package-private, so read it here). */
    private static String fileId(String name) throws Exception {
        Object store = server.store;
        Field nodes = store.getClass().getDeclaredField("nodes");
        nodes.setAccessible(true);
        // Returns the id of the first node the map yields with a matching name field, so with
        // duplicate names the map's iteration order decides which one wins.
        for (Object node : ((Map<?, ?>) nodes.get(store)).values()) {
            Field n = node.getClass().getDeclaredField("name");
            n.setAccessible(true);
            if (name.equals(n.get(node))) {
                Field id = node.getClass().getDeclaredField("id");
                id.setAccessible(true);
                return (String) id.get(node);
            }
        }
        // Fails the test when no seed node carries that name.
        throw new AssertionError("no seed file " + name);
    }
}
