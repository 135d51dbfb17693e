/*
 * Part of the backend stand-in (see BackendServer): the operations of the processing team.
 */
package backend;

class ProcessingOps {

    static void register(BackendServer server) {
    }
}
