// Registers every endpoint group of the backend stand-in (one class per api/*.java interface).
package backend;

final class Apis {
    static void register(Backend b) {
        AuthApi.register(b);
    }
}
