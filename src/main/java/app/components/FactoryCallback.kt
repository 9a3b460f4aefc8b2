package app.components

import com.google.firebase.components.ComponentFactory

// Creates a component from the components it depends on.
interface FactoryCallback : ComponentFactory<Any?>
