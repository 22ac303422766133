// Page helpers the question pages load; none are needed to show the page.
