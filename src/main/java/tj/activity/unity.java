package tj.activity;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity, opened when a splash ends.
 */
public class unity extends UnityPlayerActivity {
}
