package a.r.c;

/**
 * Stand-in for the recycler view's default item animator, under its shrunk name; it animates
 * nothing.
 */
public class g {
}
