/*
 * Edge to edge on API 35 and later: as on 30 (the platform itself keeps the bars transparent from
 * 35 on and ignores the bar colours).
 */
package unnamed;

public final class Api35Strategy extends Api30Strategy {
}
