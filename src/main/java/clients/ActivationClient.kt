package clients

/**
 * What SessionRunner writes its entries to: the application log repository (app.activation2.QueryTask
 * over diagnostic_logs, which implements it).
 */
interface ActivationClient
