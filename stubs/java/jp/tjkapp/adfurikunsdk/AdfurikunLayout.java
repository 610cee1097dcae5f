// Stand-in for the ad SDK's banner view (outside code): only its type is used, and ads are not
// rebuilt here.
package jp.tjkapp.adfurikunsdk;

public class AdfurikunLayout {
}
