package g;

/**
 * Part of the replacement for the shrunk Retrofit (see m): a base whose subclasses build their API
 * with the builder it holds.
 */
public class n {
    protected m.b_2 retrofitBuilder = new m.b_2();
}
