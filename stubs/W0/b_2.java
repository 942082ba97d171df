/*
 * Stand-in for the review info that the store's in-app review service (W0.c_2) hands out.
 */
package W0;

public class b_2 {
}
