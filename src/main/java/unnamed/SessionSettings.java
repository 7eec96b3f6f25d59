/*
 * A session's settings as ISessionService.getSettings returns them; a type only.
 */
package unnamed;

public interface SessionSettings {
}
