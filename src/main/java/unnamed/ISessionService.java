/*
 * Binder interface exposing only getters for a session's id, name, title, extras, settings and
 * untyped item list.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ISessionService extends IInterface {
    Bundle getExtras();

    String getId();

    String getName();

    SessionSettings getSettings();

    List getItems();

    String getTitle();
}
