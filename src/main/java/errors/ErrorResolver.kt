package errors

/**
 * The component's binding 46 (ProviderFactory `ErrorResolver()`). No file reads the binding or
 * calls a member of it, so it has only the constructor the graph calls.
 */
class ErrorResolver
