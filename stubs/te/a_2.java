// Machine-made name of javax.inject.Provider, the type of the app's hand-written Dagger graph.
package te;

public interface a_2<T> extends javax.inject.Provider<T> {}
