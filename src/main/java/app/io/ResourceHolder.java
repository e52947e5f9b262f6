package app.io;

/**
 * Empty package-private subclass of CoreResource that adds no members.
 */
abstract class ResourceHolder extends CoreResource {
}
